// The Search window: casinos near the device running a game at a limit, or holding a tournament
// on a date with an entry fee compared with a buy-in; a tap on a casino opens its detail.
var win = Titanium.UI.currentWindow;
Titanium.include('geofunc.js');
Titanium.include('getsearchgames.js');
Titanium.include('getLimits.js');
Titanium.include('getCasinoListByGame.js');
Titanium.include('getsearchTournaments.js');

var game = null;
var limit = null;
var operator = '<=';
var gameSearch = new gamexhrclass();
var tournSearch = new tournsearchxhrclass();

var vSearch = Titanium.UI.createView({layout: 'vertical'});
win.add(vSearch);

function heading(text) {
	vSearch.add(Titanium.UI.createLabel({text: text, color: '#FFFF33', height: 'auto', font: {fontSize: '18dp', fontWeight: 'bold'}}));
}

function choice(text) {
	var label = Titanium.UI.createLabel({text: text, color: 'white', height: 'auto'});
	vSearch.add(label);
	return label;
}

function button(title, onClick) {
	var btn = Titanium.UI.createButton({title: title, height: '45', color: 'white', backgroundImage: '/images/bgrad.png'});
	btn.addEventListener('click', onClick);
	vSearch.add(btn);
}

heading('By game and limit');
var lblGame = choice('Game: none chosen');
var tvGames = Titanium.UI.createTableView({data: []});
tvGames.addEventListener('click', function(e) {
	game = e.rowData.title;
	lblGame.text = 'Game: ' + game;
});
vSearch.add(tvGames);
var lblLimit = choice('Limit: none chosen');
var tvLimits = Titanium.UI.createTableView({data: []});
tvLimits.addEventListener('click', function(e) {
	limit = e.rowData;
	lblLimit.text = 'Limit: ' + limit.title;
});
vSearch.add(tvLimits);

// the searches run from where the device is now, within the distance set in Settings
function searchNear(search) {
	getLocation(function(loc) {
		search(loc.la, loc.lg, Titanium.App.Properties.getString('distance') || '50');
	});
}

button('Search games', function() {
	if (!game || !limit) {
		alert('Choose a game and a limit.');
		return;
	}
	searchNear(function(lat, lng, miles) {
		gameSearch.SearchByGameRequest(lat, lng, miles, limit.min, limit.max, game);
	});
});

heading('Tournaments');
var now = new Date();
var txtDate = Titanium.UI.createTextField({hintText: 'Date', value: (now.getMonth() + 1) + '/' + now.getDate() + '/' + now.getFullYear()});
vSearch.add(txtDate);
var txtBuyin = Titanium.UI.createTextField({hintText: 'Buy-in', value: '100'});
vSearch.add(txtBuyin);
var lblOperator = choice('Entry fee ' + operator + ' buy-in');
var operators = ['<', '<=', '=', '>=', '>'];
for (var i = 0; i < operators.length; i++) {
	button(operators[i], function(e) {
		operator = e.source.title;
		lblOperator.text = 'Entry fee ' + operator + ' buy-in';
	});
}
button('Search tournaments', function() {
	var parts = txtDate.value.split('/');
	var date = new Date(parts[2], parts[0] - 1, parts[1]);
	searchNear(function(lat, lng, miles) {
		tournSearch.SearchByTournRequest(lat, lng, miles, date, operator, txtBuyin.value);
	});
});

var tvResults = Titanium.UI.createTableView({data: []});
vSearch.add(tvResults);
tvResults.addEventListener('click', function(e) {
	if (!e.rowData.casinoID) {
		return;
	}
	Titanium.UI.currentTab.open(Titanium.UI.createWindow({
		url: 'detail.js',
		title: e.rowData.casinoName,
		casinoID: e.rowData.casinoID,
		managementID: e.rowData.managementID,
		backgroundColor: 'black'
	}), {animated: true});
});

function showResults(e) {
	var rows = [];
	for (var i = 0; i < e.dict.length; i++) {
		var casino = e.dict[i];
		if (casino.MSG) {
			rows.push(Titanium.UI.createTableViewRow({title: casino.MSG}));
			continue;
		}
		var row = Titanium.UI.createTableViewRow({hasChild: true, casinoName: casino.shortName, casinoID: casino.casinoID, managementID: casino.managementID});
		row.add(Titanium.UI.createLabel({text: casino.shortName, color: '#FFFF33', height: 'auto'}));
		row.add(Titanium.UI.createLabel({text: Number(casino.distance).toFixed(1) + ' miles', color: 'white', height: 'auto'}));
		rows.push(row);
	}
	tvResults.data = rows;
}

Titanium.App.addEventListener('web:gamelist.loaded', function(e) {
	var rows = [];
	for (var i = 0; i < e.dict.length; i++) {
		rows.push({title: e.dict[i].gamename});
	}
	tvGames.data = rows;
});
Titanium.App.addEventListener('web:limitlist.loaded', function(e) {
	var rows = [];
	for (var i = 0; i < e.dict.length; i++) {
		rows.push({title: e.dict[i].name, min: e.dict[i].min, max: e.dict[i].max});
	}
	tvLimits.data = rows;
});
Titanium.App.addEventListener('web:casinolistbyid.loaded', showResults);
Titanium.App.addEventListener('web:casinolistbytourn.loaded', showResults);

new getsearchgames().getList();
new getlimits().GetWSLimit();
